package com.evtera.trb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.RuntimeEnvironment;

/**
 * The device's part of WeChat for tests: installs a WeChat package the served WeChat SDK accepts
 * (its signing certificate, the SDK level it reports), and sends WeChat's answers back to the app the
 * way WeChat does, through the SDK's own message channel.
 */
public final class WeChatDevice {

    private WeChatDevice() {
    }

    public static void install() throws ReflectiveOperationException {
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) cert.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
        if (!WXAPIFactory.createWXAPI(context, "check").isWXAppInstalled()) {
            throw new IllegalStateException("the WeChat SDK does not see the installed WeChat");
        }
    }

    /** The intent WeChat starts to hand its answer to the app's activity. */
    public static Intent answer(Class<?> target, BaseResp resp) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = target.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=app";
        MMessageActV2.send(context, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }
}
