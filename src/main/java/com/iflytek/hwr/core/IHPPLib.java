package com.iflytek.hwr.core;

/**
 * Static JNI bindings; instance handles live on the native side and travel as long values obtained
 * from iHPPCreateInst.
 */
public class IHPPLib {
    static {
        // Runs once at class initialization. A missing library throws UnsatisfiedLinkError there,
        // and later uses of the class fail with NoClassDefFoundError.
        System.loadLibrary("ihppn");
    }

    /**
     * 初始化指定的目录资源文件。
     *
     * @param resdir
     *            资源文件路径。
     * @param initParam
     *            初始化参数。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPInitialize(String resdir, String initParam);

    /**
     * 反初始化。
     *
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPUninitialize();

    /**
     * 创建处理实例，通过输入的语言描述指定具体识别引擎。
     *
     * @param instparam
     *            待创建实例的句柄。
     * @param langDesc
     *            指定使用语言及配置。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPCreateInst(long instparam[], String langDesc);

    /**
     * 销毁处理实例。
     *
     * @param inst_hd
     *            实例句柄。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPDestroyInst(long inst_hd);

    /**
     * 设置识别运行时参数与属性。
     *
     * @param inst_hd
     *            实例句柄。
     * @param key
     *            运行时参数或属性项。
     * @param value
     *            运行时参数值或属性值。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPSetParam(long inst_hd, String key, String value);

    /**
     * 引擎识别接口。
     *
     * @param inst_hd
     *            实例句柄。
     * @param mode
     *            输入方式。
     * @param input
     *            输入数据，使用xml形式组织。 xml形式组织如下:
     *            <group>
     *            <ss sn="1">
     *            <s sx="" sy="" x="" y="" t="" p=""/>
     *            </ss>
     *            </group>
     * @param end
     *            输入结束标志。1标识输入结束，开始识别，获取结果；0，识别将在识别结果被返回后开始。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPInput(long inst_hd, int mode, int width, byte[] input, int size, int end, String option);

    /**
     * 重置实例
     *
     * @param inst_hd
     *            实例句柄。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPResetInst(long inst_hd);

    /**
     * 获取识别结果。
     *
     * @param inst_hd
     *            实例句柄。
     * @param result
     *            识别结果。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPGetResult(long inst_hd, int mode, byte[][] result, String[] option);

    /**
     * value is an out-parameter array like instparam and version; pass at least one slot for the
     * native code to fill.
     */
    public native static int iHPPGetParam(long inst_hd, String key, String value[]);

    /**
     * 得到版本信息。
     *
     * @param version[]
     *            识别库版本号。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHPPGetVersion(String version[]);
}
