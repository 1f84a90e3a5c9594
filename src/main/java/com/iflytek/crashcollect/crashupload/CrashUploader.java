/*
 * Sends one collected crash record onward: upload trims it with the shrinker from
 * DataShrinkerFactory, fills a null or empty uid from UserStrategy, then hands it to the
 * registered CrashUpLoadRequest or, when none is registered, to CrashStats. The request is held in
 * a static field, so one setUploadRequest call applies to every later upload until it is replaced.
 */
package com.iflytek.crashcollect.crashupload;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.shrink.DataShrinkerFactory;
import com.iflytek.crashcollect.stats.CrashStats;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

/**
 * <b> 崩溃信息上传器</b>
 * <p>
 * <b>功能描述：</b> 完成对应崩溃信息的上传工作 <br>
 * <b>使用说明：</b> 可通过{@link #setUploadRequest(CrashUpLoadRequest)}注册自定义的上传请求，未注册时交给内部统计模块处理 <br>
 */

public class CrashUploader {

	/**
	 * 上传请求对象
	 */
	private static CrashUpLoadRequest uploadRequest;

	/**
	 * 上传具体的崩溃信息数据
	 * @param crashInfo 采集器收集到的崩溃数据信息
	 */
	public static void upload(CrashInfo crashInfo) {
		// Any Throwable from shrinking, uid lookup or the upload is caught and only logged when
		// debug logging is on, so upload never throws to its caller.
		try {
			//根据配置的数据瘦身类型，进行具体的操作，默认是精简数据
			crashInfo = DataShrinkerFactory.createShrinker().shrink(crashInfo);
			
			//如果是现在获取的UID，而这里发现为空，那么就更新一下
			if (TextUtils.isEmpty(crashInfo.uid)) {
				crashInfo.uid = UserStrategy.getUid();
			}
			
			//如果有注册回调的，那么就直接交给用户去上传就好了，记得回调的时候，创建的类是CrashUpLoadRequest的即可，
			// 该注册是一个持续性注册，也就是说这里如果注册过了，就不用每次都注册，"一次注册，终生有效"
			// 这里也就意味着，所有的崩溃信息，都会给调用使用CrashCollector的开发者，让其自行选择什么时候上传
			if (uploadRequest != null) {
				uploadRequest.uploadCrash(crashInfo);
				
				//否则交给内部统计模块处理
			} else {
				CrashStats.uploadCrash(crashInfo);
			}
		} catch(Throwable throwable) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.error("crashcollector_CrashUploader", "CrashUploader|uploadCrash ", throwable);
			}
		}
		
	}

	/**
	 * 对外部来讲，只需要注册一个上传器，所有的崩溃上传，都将交给这个上传器去实现
	 *              内部仅仅提供了这个注册，而具体的上传，交给外部去实现，可以无限量的进行外部功能的扩展
	 */
	public static void setUploadRequest(CrashUpLoadRequest request) {
		// Passing null clears the registration, which sends later crashes back to CrashStats.
		uploadRequest = request;
	}
	
}
