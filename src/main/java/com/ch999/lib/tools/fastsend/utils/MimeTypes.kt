package com.ch999.lib.tools.fastsend.utils

/**
 * MIME type strings for common documents, archives and media. MIME_ANY is the wildcard that
 * matches any type.
 */
object MimeTypes {
    const val MIME_DOC = "application/msword"
    const val MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    const val MIME_DOTX = "application/vnd.openxmlformats-officedocument.wordprocessingml.template"
    const val MIME_XLS = "application/vnd.ms-excel"
    /**
     * An alternative type for the same spreadsheet format as MIME_XLS.
     */
    const val MIME_XLS_LEGACY = "application/x-excel"
    const val MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    const val MIME_PPT = "application/vnd.ms-powerpoint"
    const val MIME_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    const val MIME_PDF = "application/pdf"
    const val MIME_ZIP = "application/zip"
    const val MIME_JAR = "application/java-archive"
    const val MIME_RAR = "application/x-rar-compressed"
    const val MIME_7Z = "application/x-7z-compressed"
    const val MIME_TEXT = "text/plain"
    const val MIME_JPEG = "image/jpeg"
    const val MIME_MP4 = "video/mp4"
    const val MIME_ANY = "*/*"
}
