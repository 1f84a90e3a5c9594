/*
 * Unchecked exception for a failed attempt to open an app. Both constructors merge the package,
 * app and activity names and a message into one text through buildMessage; the second constructor
 * also keeps the cause.
 */
package com.iflytek.framelib.base.webview;

public class OpenAppException extends RuntimeException
{
    public OpenAppException(String pkgName, String appName, String activityName, String message)
    {
        super(buildMessage(pkgName, appName, activityName, message));
    }

    public OpenAppException(String pkgName, String appName, String activityName, String message, Throwable cause)
    {
        super(buildMessage(pkgName, appName, activityName, message), cause);
    }

    /**
     * Null parts appear as the text null, because StringBuilder.append writes null that way. For
     * example, (a, b, c, m) gives "pkgName: a, appName:b, activityName:c, message:m", with no
     * space after the later colons.
     */
    public static final String buildMessage(String pkgName, String appName, String activityName, String message)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("pkgName: ");
        builder.append(pkgName);
        builder.append(", appName:");
        builder.append(appName);
        builder.append(", activityName:");
        builder.append(activityName);
        builder.append(", message:");
        builder.append(message);

        return builder.toString();
    }
}
