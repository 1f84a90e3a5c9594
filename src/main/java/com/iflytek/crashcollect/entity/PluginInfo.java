package com.iflytek.crashcollect.entity;

/**
 * The plugin a crash happened in: its process, package and version.
 */
public class PluginInfo {

    public String pluginProcess;
    public String pluginPackage;
    public String pluginVersion;
}
