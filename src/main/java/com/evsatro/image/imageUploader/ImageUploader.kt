/*
 * Registers a one-shot camera-preview result, saves the returned bitmap as a JPEG, and posts it as
 * the multipart field "file" to UPLOAD_IMAGE. Each call registers its own launcher, which
 * unregisters itself in its result callback, so one call covers exactly one camera round trip.
 * Failures end in a toast and never reach the callback.
 */
package com.evsatro.image.imageUploader

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.io.File

/**
 * Takes a photo with the device's camera app and uploads it to the courier platform.
 */
class ImageUploader {

    /**
     * Cancelling the camera ends quietly; callback runs only after a successful upload.
     */
    fun uploadImageFromCamera(activity: FragmentActivity, callback: IImageUploader) {
        // lateinit lets the result lambda refer to the launcher it is being registered into, so it
        // can unregister itself.
        lateinit var launcher: ActivityResultLauncher<Void?>
        // Registering on activityResultRegistry with an explicit key, rather than
        // registerForActivityResult, is allowed at any point in the activity's life, such as from
        // a click.
        launcher = activity.activityResultRegistry.register(
            "ImageUploader", ActivityResultContracts.TakePicturePreview()
        ) { bitmap ->
            launcher.unregister()
            if (bitmap != null) {
                upload(activity, bitmap, callback)
            }
        }
        launcher.launch(null)
    }

    private fun upload(activity: FragmentActivity, bitmap: Bitmap, callback: IImageUploader) {
        // The millisecond timestamp gives each upload its own file name in cacheDir.
        val file = File(activity.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // Quality 80 on JPEG's 0 to 100 scale; use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        OkHttpUtils.post()
            .url(UrlConstants.UPLOAD_IMAGE)
            .headers(CommonUtils.getHeader())
            .addFile("file", file.name, file)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Transport failures end here with a toast only; the callback is not called.
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null response, meaning the body was not JSON, or any code other than 200
                    // takes the else branch.
                    if (response?.getIntValue("code") == 200) {
                        callback.onSuccess(response.getJSONObject("data").getString("url"))
                    } else {
                        // Shows the server's message when the answer has one, else the generic
                        // network-error text.
                        CommonUtils.toast(response?.getString("message") ?: "网络异常")
                    }
                }
            })
    }
}
