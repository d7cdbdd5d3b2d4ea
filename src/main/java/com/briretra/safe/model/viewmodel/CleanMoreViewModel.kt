/*
 * Builds the clean-more list of eleven entries in a fixed order. Each entry's needTodo comes from
 * negating a Utils check, and for virus, CPU and picture it is also combined with a flag the
 * caller can clear. The flags start true and are read only inside setupDataSource, so setters must
 * run before it is called. Each call builds a fresh list and marks the first entry still needing
 * work as recommended.
 */
package com.briretra.safe.model.viewmodel

import android.content.Context
import com.briretra.safe.R
import com.briretra.safe.model.security.SecurityEntryItemUiModel
import com.briretra.safe.model.security.SecurityEntryItemUiModel.SecurityEntryItemType
import com.briretra.safe.utils.Utils

/**
 * The entries of the clean-more screen; an entry still needs doing until its job ran recently.
 */
class CleanMoreViewModel {

    /**
     * Setting a flag false marks the entry done whatever the Utils check says. Leaving it true
     * lets the check decide.
     */
    private var todoVirus = true
    private var todoCpu = true
    private var todoPic = true

    fun setTodoVirus(todo: Boolean) {
        todoVirus = todo
    }

    fun setTodoCpu(todo: Boolean) {
        todoCpu = todo
    }

    fun setTodoPic(todo: Boolean) {
        todoPic = todo
    }

    fun setupDataSource(context: Context): MutableList<SecurityEntryItemUiModel> {
        val list = mutableListOf(
            item(context, R.mipmap.three_tool_virus, R.string.virus_title, R.string.complete_virus_content_text, SecurityEntryItemType.VIRUS_SCANNER, todoVirus && !Utils.checkVirus(context)),
            item(context, R.mipmap.three_tool_clean, R.string.cache_title, R.string.complete_rubbish_clean_text, SecurityEntryItemType.RUBBISH_CLEAN, !Utils.checkRubbish(context)),
            item(context, R.mipmap.main_item_speed, R.string.ram_title, R.string.complete_phone_acceleration_text, SecurityEntryItemType.PHONE_SPEED, !Utils.checkMemoryClean(context)),
            item(context, R.mipmap.three_tool_cpu, R.string.cpu_title, R.string.complete_cpu_cool_text, SecurityEntryItemType.CPU_COOL, todoCpu && !Utils.checkCpuCool(context)),
            item(context, R.mipmap.ic_tool_notify, R.string.notification_clean_title, R.string.complete_notification_clean_text, SecurityEntryItemType.NOTIFI_CLEAN, !Utils.checkNotification(context)),
            item(context, R.mipmap.main_item_wx, R.string.wechat_title, R.string.complete_wx_text, SecurityEntryItemType.WX_CLEAN, true),
            item(context, R.mipmap.ic_tool_qq, R.string.qq_title, R.string.tool_qq_name, SecurityEntryItemType.QQ_CLEAN, true),
            item(context, R.drawable.ic_image, R.string.image_clean_title, R.string.image_clean_title, SecurityEntryItemType.PIC_CLEAN, todoPic),
            item(context, R.drawable.ic_video, R.string.tiktok_title, R.string.tiktok_clean_short_video_cache, SecurityEntryItemType.TIKTOK_CLEAN, !Utils.checkVideoClean(context)),
            item(context, R.drawable.ic_video, R.string.water_melon_title, R.string.water_melon_video_cache, SecurityEntryItemType.XIGUA_CLEAN, !Utils.checkVideoClean(context)),
            item(context, R.mipmap.wifi_speed_ok, R.string.wifi_speed, R.string.conduct_net_accelerate, SecurityEntryItemType.WIFI_SPEED, !Utils.checkWifiSpeed(context))
        )
        list.firstOrNull { it.needTodo }?.recommendTag = true
        return list
    }

    /**
     * The title string is used both as the title and as the action text. needTodo is set after
     * construction, overriding the default true.
     */
    private fun item(context: Context, icon: Int, title: Int, content: Int, type: SecurityEntryItemType, needTodo: Boolean) =
        SecurityEntryItemUiModel(icon, context.getString(title), context.getString(content), context.getString(title), type).also { it.needTodo = needTodo }
}
