/*
 * Declares no members of its own, so it carries exactly the callbacks of BaseStatInterface.
 */
package com.iflytek.statssdk.interfaces;

public abstract interface IDataStatsInterface extends BaseStatInterface
{
}
