/*
 * Shows a one-button dialog through DialogFragment. Builder collects the title, message and button
 * text into the fragment's arguments, while the button callback is copied straight onto the new
 * fragment's onPositive field.
 */
package com.evsatro.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A title, a message and one button; built with [Builder].
 */
class SimpleDialog : DialogFragment() {
    /**
     * Held in a field rather than in arguments, so only the instance built by Builder.show has it.
     */
    private var onPositive: ((DialogFragment) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A platform AlertDialog closes itself after any button tap, so the callback needs no
        // dismiss call.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveText")) { _, _ -> onPositive?.invoke(this) }
            .create()
    }

    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String? = null
        private var onPositive: ((DialogFragment) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setPositiveButton(text: String, onClick: (DialogFragment) -> Unit) = apply {
            positiveText = text
            onPositive = onClick
        }

        fun show(activity: FragmentActivity) {
            val dialog = SimpleDialog()
            dialog.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("positiveText", positiveText)
            }
            dialog.onPositive = onPositive
            // Every dialog uses the tag "SimpleDialog", so several dialogs shown at once share
            // that tag.
            dialog.show(activity.supportFragmentManager, "SimpleDialog")
        }
    }
}
