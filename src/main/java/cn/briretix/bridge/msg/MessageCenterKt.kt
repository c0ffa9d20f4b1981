/*
 * Shared method names and command codes for the bridge. The METHOD_ strings are compared against
 * MessageKey.method in MessageCenter.process. The CMD_ numbers are command codes, such as the one
 * HeadVisibilityMessage places first in its "message" list.
 */
@file:JvmName("MessageCenterKt")

package cn.briretix.bridge.msg

const val TAG = "MessageCenter"
/// 导播互动类消息
///control

const val METHOD_CONTROL = "control"

const val METHOD_DEALTOOL = "dealtool"

/// 测试方法
const val METHOD_TEST = "test"

/// 获取当前文件名
const val METHOD_GET_FILENAME = "getFileName"

/// 获取扩展名
const val METHOD_GET_EXT_FILENAME = "getExtFileName"

/// 顶部栏高度
const val METHOD_TOP_SIZE = "topSize"

/// 显示考试小图标
const val METHOD_SHOW_EXAM_MINI_ICON = "showExamMiniIcon"

/// 连接状态
const val CMD_CONNECT_STATE = 1002

/// 黑板是否执行了清屏指令
const val CMD_BK_PAPER_NOTICE = 2000

/// 直播插件已经创建完毕，可以后续进行操作了
const val CMD_READY_NOTICE = 2001

/// 关闭直播画面（演示页面）
const val CMD_CLOSE_PLAYER = 2002

/// 老师/同学的视频或音频的数目以及每个的流状态（含视频数+数组）num，0/1（空闲/正在播）
const val CMD_MEDIA_COUNT = 2004

/// 录音的录制状态（录制开始、录制结束、录制完成）status
const val CMD_RECORDER_CHANGED = 2003

/// 上传课件通知（进度）（已上传文件+数组）
const val CMD_UPLOAD_PROGRESS = 2005

/// 工具栏UI状态(视频，音乐，相册，涂鸦)(status)
const val CMD_TOOLBAR_POWER = 2007

///禁用评星and答题
const val CMD_DISABLE = 4

/// 开启评星and答题
const val CMD_ENABLE = 3

/// 执行事件 左上角功能
const val CMD_EXEC_EVENT = 3000

/// 信息Toast提示状态
const val CMD_MESSAGE_TOAST = 3001

/// 在线人数Toast提示状态
const val CMD_ONLINE_TOAST = 3002

/// 头部高度是否变更
const val CMD_HEAD_VISIBILITY = 37
