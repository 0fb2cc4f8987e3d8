/*
 * Inspects the host app's payment environment: whether the manifest requests three network
 * permissions, which payment SDK classes can be loaded, and whether the installed WeChat or QQ
 * version is new enough for plugin payment. One shared instance, reached through getInstance and
 * created by AlvaVelCheckerHolder, owns the required-permission list; everything else is static.
 * Each SDK probe loads a fixed class name by reflection. isChannelUnavailable runs all six probes
 * and clears a PaySession flag for every missing SDK before it decides on the requested channel.
 * The two version checks split the returned version text with parseVersionParts and compare it
 * part by part.
 */
package alvavel;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ipaynow.plugin.utils.StringUtils;
import com.ipaynow.plugin.utils.e_2;

import java.util.ArrayList;
import java.util.Iterator;

import payment.core.AppContextHolder;
import pay.session.PaySession;
import paytype.PayChannel;

/**
 * 检查客户端支付环境：是否包含当前支付方式相关支付Activity,渠道应用SDK,是否安装微信等;
 */
public final class AlvaVelChecker {
    /**
     * Permission names the manifest must request; filled once in the constructor and read by
     * hasRequiredPermissions, which needs every entry present.
     */
    private ArrayList permissions = new ArrayList();
    private ArrayList reserved = new ArrayList();

    public AlvaVelChecker() {
        this.permissions.add("android.permission.INTERNET");
        this.permissions.add("android.permission.ACCESS_NETWORK_STATE");
        this.permissions.add("android.permission.ACCESS_WIFI_STATE");
    }

    /**
     * Returns the instance held by AlvaVelCheckerHolder; the JVM creates it when that holder class
     * is first initialised, so every caller shares one object.
     */
    public static AlvaVelChecker getInstance() {
        return AlvaVelCheckerHolder.instance;
    }


    /**
     * Returns true only when each required permission appears in the package's
     * requestedPermissions, compared ignoring case; this reads what the manifest declares, not
     * runtime grants.
     */
    public final boolean hasRequiredPermissions(Context context) {
        boolean granted;
        try {
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            int matched = 0;
            Iterator iterator = this.permissions.iterator();
            while (iterator.hasNext()) {
                String permission = (String) iterator.next();
                int count = requestedPermissions.length;
                int index = 0;
                // The break after a match counts each required permission at most once, so a
                // duplicate manifest entry cannot push matched past the list size.
                while (index < count) {
                    if (requestedPermissions[index].equalsIgnoreCase(permission)) {
                        ++matched;
                        break;
                    }
                    ++index;
                }
            }
            granted = matched == this.permissions.size() ? true : false;
        }
        catch(Exception e) {
            e.getMessage();
            granted = false;
        }
        return granted;
    }

    //检查渠道所需SDK是否存在;渠道为空时视为可用;
    public static boolean isChannelUnavailable(String channel) {
        boolean available = true;
        PaySession session = PaySession.getInstance();
        boolean blank = StringUtils.isBlank(channel);

        //根据是否有Alipay相关类来设置配置变量;
        if(!AlvaVelChecker.hasAlipaySdk()) {
            session.setLoading(false);
            if(StringUtils.isEquals(PayChannel.ALIPAY.getCode(), channel)) {
                available = false;
            }
        }
        if(!AlvaVelChecker.hasBaiduSdk()) {
            session.setAutoLogin(false);
            if(StringUtils.isEquals(PayChannel.BAIDU_PAY.getCode(), channel)) {
                available = false;
            }
        }
        if(!AlvaVelChecker.hasQqWapSdk()) {
            session.setRecycleEnable(false);
            if(StringUtils.isEquals(PayChannel.QQ_PAY.getCode(), channel)) {
                available = false;
            }
        }
        if(!AlvaVelChecker.hasUnionPaySdk()) {
            session.setPromptEnable(false);
            if(StringUtils.isEquals(PayChannel.UPMP.getCode(), channel)) {
                available = false;
            }
        }
        if(!AlvaVelChecker.hasWeChatWapSdk()) {
            session.setShowResult(false);
            if(StringUtils.isEquals(PayChannel.WECHAT_WAP_PAY.getCode(), channel)) {
                available = false;
            }
        }
        if(!AlvaVelChecker.hasWeChatPluginSdk()) {
            session.setBackEnable(false);
            if(StringUtils.isEquals(PayChannel.WECHAT_PLUGIN_PAY.getCode(), channel)) {
                available = false;
            }
        }
        // The blank override comes after the probes, so the session flags are cleared even when no
        // channel is given.
        if(blank) {
            available = true;
        }

        return available;
    }

    //微信版本是否支持插件支付;
    public static boolean isWeChatVersionSupported() {
        boolean supported;
        try {
            supported = false;
            String version = e_2.a(AppContextHolder.context, "com.tencent.mm");
            if (version != null) {
                new StringBuilder("微信版本号:").append(version);
                String[] parts = parseVersionParts(version);
                if (parts != null && parts.length >= 3) {
                    int major = Integer.valueOf(parts[0]).intValue();
                    if(major>=6) {
                        if (major > 6) {
                            supported = true;
                        } else if (Integer.valueOf(parts[1]).intValue() > 0) {
                            supported = true;
                        } else if (Integer.valueOf(parts[2]).intValue() >= 2) {
                            supported = Integer.valueOf(parts[2]).intValue() >= 2 ? true : false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            supported = true;
        }
        return supported;
    }

    //截取到最后一个点后的一位,再按点分割;
    private static String[] parseVersionParts(String version) {
        int lastdotLocation = version.lastIndexOf(".");
        String[] parts = null;
        if (lastdotLocation > 0) {
            parts = version.subSequence(0, lastdotLocation+2).toString().split("\\.");
        }
        return parts;
    }

    /**
     * QQ版本是否支持插件支付
     */
    public static boolean isQqVersionSupported() {
        boolean supported = false;
        try {
            String version = e_2.a(AppContextHolder.context, "com.tencent.mobileqq");
            if (version != null) {
                new StringBuilder("QQ版本号:").append(version);
                String[] parts = parseVersionParts(version);
                if (parts != null && parts.length >= 3) {
                    if (Integer.valueOf(parts[0]).intValue() >= 4) {
                        if (Integer.valueOf(parts[0]).intValue() > 4) {
                            supported = true;
                        } else if (Integer.valueOf(parts[1]).intValue() >= 7) {
                            if (Integer.valueOf(parts[1]).intValue() > 7) {
                                supported = true;
                            } else if (Integer.valueOf(parts[2]).intValue() >= 2) {
                                supported = Integer.valueOf(parts[2]).intValue() >= 2 ? true : false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            supported = true;
        }

        return supported;
    }

    /**
     * Each has*Sdk probe returns false only on ClassNotFoundException; Class.forName also
     * initialises a class it finds, and other loading errors are not caught here.
     */
    private static boolean hasAlipaySdk() {
        boolean found = true;
        try {
            Class.forName("com.alipay.sdk.app.PayTask");
        } catch (ClassNotFoundException e) {
            found = false;
        }

        return found;
    }

    //检查渠道SDK是否存在;
    private static boolean hasBaiduSdk() {
        boolean found = true;
        try {
            Class.forName("com.baidu.paysdk.api.BaiduPay");
        }
        catch(ClassNotFoundException e) {
            found = false;
        }

        return found;
    }

    private static boolean hasQqWapSdk() {
        boolean found = true;
        try {
            Class.forName("com.ipaynow.plugin.inner_plugin.qqwp.activity.QQWapPayActivity");
        }
        catch(ClassNotFoundException e) {
            found = false;
        }

        return found;
    }

    private static boolean hasUnionPaySdk() {
        boolean found = true;
        try {
            Class.forName("com.unionpay.UPPayAssistEx");
        }
        catch(ClassNotFoundException e) {
            found = false;
        }

        return found;
    }

    private static boolean hasWeChatWapSdk() {
        boolean found = true;
        try {
            Class.forName("com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity");
        }
        catch(ClassNotFoundException e) {
            found = false;
        }

        return found;
    }

    private static boolean hasWeChatPluginSdk() {
        boolean found = true;
        try {
            Class.forName("com.ipaynow.plugin.inner_plugin.wechatpg.activity.WXPayActivity");
        }
        catch(ClassNotFoundException e) {
            found = false;
        }

        return found;
    }
}
