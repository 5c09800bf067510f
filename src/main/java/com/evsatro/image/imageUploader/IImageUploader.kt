/*
 * ImageUploader calls this only when the upload answers with code 200, passing data.url.
 */
package com.evsatro.image.imageUploader

/**
 * Receives the address of an uploaded image.
 */
interface IImageUploader {
    fun onSuccess(url: String)
}
