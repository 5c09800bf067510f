/*
 * Each entry carries the title and body text that the notice shows.
 */
package com.evsatro.pop

/**
 * Why a permission is asked, shown by PermissionNotifyPop while the system asks for it.
 */
enum class PermissionNotifyType(val title: String, val content: String) {
    LOCATION("定位权限使用说明", "用于获取您的位置，为您导航到取货点和送达地点")
}
