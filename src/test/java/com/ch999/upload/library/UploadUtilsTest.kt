package com.ch999.upload.library

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.ShopBackend
import com.scorpio.baselib.http.HttpRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadUtilsTest {
    private val tokenUrl = "https://www.shop.example/web/api/fileService/getToken/v1"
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

    private fun waitForAnswer() {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results != null || error != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun uploadsEachFileWithTheFetchedTokenFromThePageInFront() {
        ShopBackend.answer("/web/api/fileService/getToken/v1", """{"code":0,"data":{"appId":7,"token":"t1"}}""")
        ShopBackend.answer("/file/upload/review", """{"code":0,"data":{"fid":"f1","fileUrl":"https://img.example/f1.jpg"}}""")
        val page = Robolectric.buildActivity(Activity::class.java,
            Intent().putExtra(UploadUtils.KEY_RAW_URL, "https://m.shop.example/review")).setup().get()
        val files = listOf("one", "two").map { text -> File.createTempFile(text, ".jpg").apply { writeText(text) } }

        UploadUtils.newBuilder(page).requestTokenUrl(tokenUrl).authorization("auth").build()
            .uploadFileList("review", files, callback)
        waitForAnswer()

        assertEquals(listOf("f1", "f1"), results!!.map { it.fid })
        assertTrue(ShopBackend.takeRequest().header("Authorization").startsWith("auth"))
        for (text in listOf("one", "two")) {
            val upload = ShopBackend.takeRequest()
            assertEquals("/file/upload/review", upload.path)
            assertEquals("https://m.shop.example/review", upload.header("Referer"))
            assertTrue(upload.body.contains("t1") && upload.body.contains(text))
        }
    }

    @Test
    fun aMissingTokenUrlOrAFailedTokenRequestReachesTheCaller() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        UploadUtils.newBuilder(page).build().uploadUriList("review", emptyList(), callback)
        assertEquals("未设置requestTokenUrl", error)

        error = null
        ShopBackend.answer("/web/api/fileService/getToken/v1", """{"code":5001,"msg":"无权上传"}""")
        UploadUtils.newBuilder(page).requestTokenUrl(tokenUrl).build().uploadUriList("review", emptyList(), callback)
        waitForAnswer()
        assertEquals("无权上传", error)
    }
}
