package cn.briretix.bridge.msg

/**
 * Inserts a document into the board ("dealtool"): {"type": type, "path": info, "title": title}.
 */
open class InsertFileMessage(type: String, info: Any?, title: String?) :
        Message(METHOD_DEALTOOL, mutableMapOf("type" to type, "path" to info, "title" to title))

/** a PDF file, opened in a board window */
class InsertPdfMessage(info: Any?, title: String?) : InsertFileMessage("insertPdf", info, title)

/** a Word file, opened in a board window */
class InsertWordMessage(info: Any?, title: String?) : InsertFileMessage("insertWord", info, title)

/** an Excel file, opened in a board window */
class InsertExcelMessage(info: Any?, title: String?) : InsertFileMessage("insertExcel", info, title)
