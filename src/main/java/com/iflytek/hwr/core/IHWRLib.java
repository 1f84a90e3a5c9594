package com.iflytek.hwr.core;

/**
 * Static JNI bindings. Arrays passed as instparam, result, strExtraOption and version are
 * out-parameters the native code fills, so each needs at least one slot. For iHWRInput, two
 * strokes of 3 and 4 points give ox and oy of length 7, os = {3, 4} and oin = 7.
 */
public class IHWRLib {
    static {
        // Loaded once at class initialization. If it is missing, the first use throws
        // UnsatisfiedLinkError and later uses throw NoClassDefFoundError.
        System.loadLibrary("ihwrn");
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
    public native static int iHWRInitialize(String resdir, String initParam);

    /**
     * 反初始化。
     *
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHWRUninitialize();

    /**
     * 创建处理实例，通过输入的语言描述指定具体识别引擎。
     *
     * @param instparam
     *            待创建实例的句柄。
     * @param langDesc
     *            指定使用语言及配置。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHWRCreateInst(long instparam[], String langDesc);

    /**
     * 销毁处理实例。
     *
     * @param inst_hd
     *            实例句柄。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHWRDestroyInst(long inst_hd);

    /**
     * 设置识别运行时参数与属性。
     *
     * @param inst_hd
     *            实例句柄。
     * @param inst_res_key
     *            运行时参数或属性项。
     * @param inst_res_data
     *            运行时参数值或属性值。
     * @return 返回值：错误码。0：成功，其他失败。
     */
    public native static int iHWRSetParam(long inst_hd, String inst_res_key, String inst_res_data);

    /**
     * 单字输入。
     *
     * @param inst_hd
     *            实例句柄。
     * @param iinputMode
     *            输入方式。
     * @param ox
     *            所有点的横坐标。
     * @param oy
     *            所有点的纵坐标。
     * @param os
     *            每个笔划包含点的个数。
     * @param oin
     *            输入点数。
     * @return 返回值：错误码。0：成功，其他失败。
     */
    public native static int iHWRInput(long inst_hd, int iinputMode, int[] ox, int[] oy, int[] os, int oin,
                                       String input_options);


    /**
     * 增加（重置）外部识别资源。
     *
     * @param inst_hd  实例句柄。
     * @param res_name 资源名称。
     * @param res_data 资源内容首地址。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHWRResAdd(long inst_hd, String res_name, byte[] res_data);


    /**
     * 移除外部识别资源。
     *
     * @param inst_hd  实例句柄。
     * @param res_name 资源名称。
     * @return 错误码。0：成功，其他失败。
     */
    public native static int iHWRResRemove(long inst_hd, String res_name);

    /**
     * 重置实例
     *
     * @param inst_hd
     *            实例句柄。
     * @return 返回值：错误码。0：成功，其他失败。
     */
    public native static int iHWRResetInst(long inst_hd);


    /**
     * 获取识别结果。
     *
     * @param inst_hd
     *            实例句柄。
     * @param iGet
     *            获取结果标识。
     * @param result
     *            识别结果。
     * @param strExtraOption
     *            暂未使用
     * @return 返回值：错误码。0：成功，其他失败。
     */
    public native static int iHWRGetResult(long inst_hd, int iGet, String result[], String strExtraOption[]);

    /**
     * 得到版本信息。
     *
     * @param version[]
     *            识别库版本号。
     * @return 返回值：错误码。0：成功，其他失败。
     */
    public native static int iHWRGetVersion(String version[]);
}
