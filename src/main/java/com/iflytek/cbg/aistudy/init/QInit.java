/*
 * Sets up the question module's process-wide state: HTML parser display metrics, debug mode and
 * certificate code in QConfig, the HTTP client and exception log listener for AI ability requests,
 * the answer stash, and a theme type chosen from the school level and the device model.
 * initPrimary does a smaller subset and always picks a primary theme. registerLocalCorrectEngine
 * hands an engine class for one subject code to the correction config manager.
 */
package com.iflytek.cbg.aistudy.init;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.iflytek.aiabilitylog.AiLogConfig;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.QuestionCorrectConfigManager;
import com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect.ILocalCorrectEngine;
import com.iflytek.cbg.aistudy.biz.stash.AnswerStashManager;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.aistudy.init.theme.QuestionThemeInit;
import com.iflytek.device.DeviceModelUtil;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.request.RequestUtil;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlParserManager;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.DisplayConfig;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.ParserConfig;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.ParserConfigBuilder;
import com.iflytek.handwritelog.HandwriteLogListener;
import com.iflytek.handwritelog.HttpClientFactory;

public class QInit {
	public static void init(Context context, String stashName, String certCode, boolean isDebugMode, boolean isPrimarySchool) {
		initHtmlView(context);
		QConfig.setDebugMode(isDebugMode);
		QConfig.setCertCode(certCode);
        initAiAbilityLogListener();
		AnswerStashManager.getInstance().init(stashName);
        AiLogConfig.setDebugMode(isDebugMode);
		// 主题类型：1、3 为小学主题，0、2 为默认主题
		if(isPrimarySchool){
			// Within each pair, the device check picks the variant; for example, primary school on
			// a device where isCbX1 is true gives 3, which selects the x1 handwrite tool layout.
			QuestionThemeInit.init(DeviceModelUtil.isCbX1(context) ? 3 : 1);
		}else {
			QuestionThemeInit.init(DeviceModelUtil.isCbX1(context) ? 2 : 0);
		}
	}
	/**
	 * Skips the HTML parser, the answer stash and AiLogConfig, so those keep whatever setup they
	 * already have.
	 */
	public static void initPrimary(Context context, String certCode, boolean isDebugMode){
		QConfig.setCertCode(certCode);
		QConfig.setDebugMode(isDebugMode);
		initAiAbilityLogListener();
		QuestionThemeInit.init(DeviceModelUtil.isCbX1(context) ? 3 : 1);
	}
	/**
	 * Forwards the engine class unchanged; engines are keyed by subjectCode.
	 */
	public static void registerLocalCorrectEngine(Class<? extends ILocalCorrectEngine> engineClz, String subjectCode) {
		QuestionCorrectConfigManager.getInstance().registerLocalEngine(engineClz, subjectCode);
	}

    private static void initAiAbilityLogListener()
    {
        /*设置http客户端*/
        RequestUtil.setupHttpClient(HttpClientFactory.getClient());
        AIAbilityBaseData.setUrlTrackIdKeyName("monitorTraceId");
        AIAbilityBaseData.setExceptionLogListener(new HandwriteLogListener());
    }

    private static void initHtmlView(Context context) {
		WindowManager mWm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// Fills metrics with the current display's pixel size and dpi.
		mWm.getDefaultDisplay().getMetrics(metrics);
		DisplayConfig config = new DisplayConfig();
		// The fixed 1920x1200 at density 1.5 go into the screen fields, while the design fields
		// take this device's measured width, height and densityDpi.
		config.screenWidth = 1920;
		config.screenHeight = 1200;
		config.density = 1.5f;
		config.designWidth = metrics.widthPixels;
		config.designHeight = metrics.heightPixels;
		config.designDensity = metrics.densityDpi;
		ParserConfig parserConfig = new ParserConfigBuilder().setDisplayConfig(config).build();
		HtmlParserManager.getInstance().init(context, parserConfig);
	}
}
