/*
 * Sets everything up in init, so the pop is complete once constructed and only needs show. The
 * confirm button is always added; the cancel button is added only for a non-null cancelText.
 */
package com.evsatro.pop

import android.app.AlertDialog
import android.content.Context

/**
 * A tip with a title, a message, a confirm button and an optional cancel button; each button
 * hands the pop to its callback and closes it.
 */
class CommonTipsPop(
    context: Context,
    title: String,
    content: String,
    confirmText: String,
    cancelText: String?,
    onConfirm: ((CommonTipsPop) -> Unit)?,
    onCancel: ((CommonTipsPop) -> Unit)?
) : AlertDialog(context) {
    init {
        setTitle(title)
        setMessage(content)
        setButton(BUTTON_POSITIVE, confirmText) { _, _ -> onConfirm?.invoke(this) }
        // With cancelText null there is no negative button, so onCancel is never called even when
        // it is given.
        if (cancelText != null) {
            setButton(BUTTON_NEGATIVE, cancelText) { _, _ -> onCancel?.invoke(this) }
        }
    }
}
