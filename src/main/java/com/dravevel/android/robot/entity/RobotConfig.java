/*
 * Holds the robot's persona and theme settings: logo, theme background, theme name, role name, and
 * the reply and greeting lists. Each is a single String whatever it holds. Only getters exist, so
 * values arrive through reflection, for example from a deserializer.
 */
package com.dravevel.android.robot.entity;

import java.io.Serializable;

/**
 * 机器人人设
 */

public class RobotConfig  implements Serializable {

    /**
     * ThemeName : 默认主题
     * RoleName : 机器人
     * GreetingList : 你吃了吗
     */

    private String RobotLogo;
    private String ThemeBackground;
    private String ThemeName;
    private String RoleName;
    private String ReplyList;
    private String GreetingList;

    public String getRobotLogo() {
        return RobotLogo;
    }

    public String getThemeBackground() {
        return ThemeBackground;
    }

    public String getThemeName() {
        return ThemeName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getReplyList() {
        return ReplyList;
    }

    public String getGreetingList() {
        return GreetingList;
    }
}
