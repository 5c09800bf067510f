/*
 * Starts the main screen against the backend stub under Robolectric and waits for the user to
 * load. It then saves an image of the whole window and prints every visible text in tree order.
 */
package com.evsatro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.testing.TestBackend
import com.evsatro.testing.awaitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start in its host (README): the backend stub, then NormalModeActivity under Robolectric; the
 * screen goes to target/main-screen.png and its texts to the console. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class MainScreenLauncher {
    @Test
    fun launch() {
        // This line is evaluated only for its initialization, which has to happen before the
        // activity is built.
        TestBackend.server
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        // Waiting on the user keeps the picture from showing the empty first layout instead of
        // loaded data.
        awaitUntil { GlobalVariables.user != null }
        val root = activity.window.decorView
        // The bitmap matches the decor view's laid-out size, so drawing the view fills it exactly.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // isShown also fails when any ancestor is hidden, so the whole subtree of a hidden view is
        // skipped, and blank texts are never printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
