/*
 * Describes one group in a tool chest list: a name, one of four int type codes, and an optional
 * list of ToolUIModel. The source-only IntDef lets lint check the type codes at constructor calls.
 * It has no runtime effect.
 */
package com.briretra.safe.model;

import androidx.annotation.IntDef;

import com.briretra.safe.StringFog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ToolChestUIModel {

    /**
     * Lint limits annotated parameters to these four codes, 1001 to 1004.
     */
    @IntDef({SOFTWARE_CLEAR, AD, SECURITY_CENTER, PHONE_OPT})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ToolChestTypeDef {
    }

    /**
     * 软件清理 类型
     */
    public static final int SOFTWARE_CLEAR = 1001;

    /**
     * 修复广告 类型
     */
    public static final int AD = 1002;

    /**
     * 安全中心 类型
     */
    public static final int SECURITY_CENTER = 1003;

    /**
     * 手机优化
     */
    public static final int PHONE_OPT = 1004;

    private String name;
    private int toolType;
    private List<ToolUIModel> toolUIModels;

    /**
     * toolUIModels stays null with this constructor until setToolUIModels is called.
     */
    public ToolChestUIModel(String name, @ToolChestTypeDef int toolType) {
        this.name = name;
        this.toolType = toolType;
    }

    public ToolChestUIModel(String name, @ToolChestTypeDef int toolType, List<ToolUIModel> toolUIModels) {
        this.name = name;
        this.toolType = toolType;
        this.toolUIModels = toolUIModels;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getToolType() {
        return toolType;
    }

    /**
     * This parameter is not annotated, so lint does not check the value here.
     */
    public void setToolType(int toolType) {
        this.toolType = toolType;
    }

    public List<ToolUIModel> getToolUIModels() {
        return toolUIModels;
    }

    public void setToolUIModels(List<ToolUIModel> toolUIModels) {
        this.toolUIModels = toolUIModels;
    }

    @Override
    public String toString() {
        // The list is shown through its own toString(), or as null if it was never set.
        return StringFog.decrypt("") + name + '\'' +
                StringFog.decrypt("") + toolType +
                StringFog.decrypt("") + toolUIModels +
                '}';
    }
}
