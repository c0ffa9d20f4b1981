package cn.briretix.bridge.msg

/**
 * Asks the board to show the small exam icon (while the exam screen is hidden).
 */
class ShowExamMiniIconMessage : Message(METHOD_SHOW_EXAM_MINI_ICON, null)
