/*
 * Application subclass that runs at process start. It loads assets/config.properties into a static
 * Properties, then initializes xUtils and SpFile. It also holds app-wide state in static fields:
 * the list of open activities that exit() finishes, the current activity, the robot config, and
 * cached lists for regions, scenery types, hot sceneries, dictionary entries and
 * province/city/district picker options. All of these fields are static, so they are shared by the
 * whole process.
 */
package com.dravevel.android.base;

import android.app.Activity;
import android.app.Application;

import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.entity.DictInfo;
import com.dravevel.android.entity.HotScenery;
import com.dravevel.android.entity.RegionEntity;
import com.dravevel.android.entity.SceneryType;
import com.dravevel.android.robot.entity.RobotConfig;

import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 应用入口：读取配置文件，初始化xUtils和SpFile，保存全局数据
 */
public class IApplication extends Application {

    /**
     * 配置文件，在assets目录下
     */
    private static final String CONFIG_FILE = "config.properties";

    /**
     * Until onCreate has loaded the file this Properties is empty, so getPropertiesValue returns
     * "" for every key.
     */
    private static Properties properties = new Properties();

    /**
     * 打开过的页面，退出时一起关闭
     */
    private static List<Activity> activityList = new ArrayList<>();

    /**
     * 当前显示的页面
     */
    public static Activity mActivity;

    /**
     * 机器人人设
     */
    public static RobotConfig mRobotConfig;

    //站点地区，regionList 和 siteRegionList 下标一一对应
    public static List<RegionEntity> regionList = new ArrayList<>();
    public static ArrayList<String> siteRegionList = new ArrayList<>();
    //景区类型
    public static List<SceneryType> sceneryTypeList = new ArrayList<>();
    //热门景点
    public static List<HotScenery> hotSceneryList = new ArrayList<>();
    //数据字典
    public static List<DictInfo> dictInfoList = new ArrayList<>();

    //省市区三级联动
    public static ArrayList<String> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The properties are loaded first in onCreate, before xUtils and SpFile are initialized.
        loadProperties();
        x.Ext.init(this);
        SpFile.initSpFile(this, Constant.FILE_NAME);
    }

    /**
     * 读取配置文件
     */
    private void loadProperties() {
        Properties config = new Properties();
        InputStream in = null;
        try {
            in = getAssets().open(CONFIG_FILE);
            // The stream is read as UTF-8 so Chinese values decode correctly. Properties.load with
            // a bare InputStream would read it as ISO-8859-1.
            config.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            // On failure the app carries on, and config holds whatever was read before the error,
            // possibly nothing.
            Log.e("读取配置文件失败---" + e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The field is replaced only after the load attempt, whether it succeeded or not.
        properties = config;
    }

    /**
     * 获取配置的值，没有配置时返回空字符串
     */
    public static String getPropertiesValue(String key) {
        // "" is also returned for every key when the file could not be read.
        return properties.getProperty(key, "");
    }

    public static void addActivity(Activity activity) {
        // The contains check keeps an activity listed at most once, even when it is added twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public static void exit() {
        // finish() of a BaseActivity removes itself from the list, so walk over a copy.
        for (Activity activity : new ArrayList<>(activityList)) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing at the end drops any entries that finishing did not remove.
        activityList.clear();
    }
}
