/*
 * Checks that UploadUtils sends token failures to the caller through MultiFileCallback.onError.
 * With no token URL the error arrives before uploadUriList returns. When the token request fails,
 * the server's msg arrives only after the main looper is idled. The callback writes into two
 * fields that the test reads, and ShopBackend is started and reset around each test.
 */
package com.ch999.upload.library

import android.app.Activity
import android.os.Looper
import backend.ShopBackend
import com.scorpio.baselib.http.HttpRequest
import config.ConfigPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadUtilsTest {
    private val tokenUrl = "https://www.shop.example/web/api/fileService/getToken/v1"
    /**
     * Both stay null until the callback fires, and waitForAnswer stops on whichever one is set
     * first.
     */
    private var results: List<FileUploadResult>? = null
    private var error: String? = null
    private val callback = object : UploadUtils.MultiFileCallback {
        override fun onSuccess(uploadResults: List<FileUploadResult>) {
            results = uploadResults
        }

        override fun onError(errorMsg: String) {
            error = errorMsg
        }
    }

    @Before
    fun backend() {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start())
        ShopBackend.reset()
    }

    @After
    fun resetBackend() = ShopBackend.reset()

    /**
     * Polls at most 750 × 20 ms. On a timeout it returns quietly and leaves the failure to the
     * assertion that follows.
     */
    private fun waitForAnswer() {
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results != null || error != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aMissingTokenUrlOrAFailedTokenRequestReachesTheCaller() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        UploadUtils.newBuilder(page).build().uploadUriList("review", emptyList(), callback)
        // No wait comes before this check, so the missing-URL error has to be delivered
        // synchronously.
        assertEquals("未设置requestTokenUrl", error)

        // Cleared so that the second case cannot pass on the first case's message.
        error = null
        ConfigPrefs.putString("Authorization", "ticket-7")
        // A non-zero code with a msg: the test expects that msg to reach onError unchanged.
        ShopBackend.answer("/web/api/fileService/getToken/v1", """{"code":5001,"msg":"无权上传"}""")
        UploadUtils.newBuilder(page).requestTokenUrl(tokenUrl).build().uploadUriList("review", emptyList(), callback)
        waitForAnswer()
        assertEquals("无权上传", error)
        // Without the caller's own credential the token request carries the login's alone.
        assertEquals("ticket-7", ShopBackend.takeRequest()!!.header("Authorization"))
    }
}
