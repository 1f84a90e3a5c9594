/*
 * Fluent builder collecting service name and version, path, query, body and timeout as strings.
 * Each setter stores its value and returns the same builder, and build passes the builder itself
 * to the RequestInfo constructor. The constructor is package-private, so only code in this package
 * can create one.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

/**
 * A builder for {@link RequestInfo}
 */
public final class RequestParamsBuilder
{

    String serviceName;

    String serviceVersion;

    String path;

    String query;

    String body;

    String timeout;

    RequestParamsBuilder()
    {
    }

    public RequestParamsBuilder setServiceInfo(String serviceName, String serviceVersion)
    {
        this.serviceName = serviceName;
        this.serviceVersion = serviceVersion;
        return this;
    }

    public RequestParamsBuilder setPath(String path)
    {
        this.path = path;
        return this;
    }

    public RequestParamsBuilder setQuery(String query)
    {
        this.query = query;
        return this;
    }

    public RequestParamsBuilder setBody(String body)
    {
        this.body = body;
        return this;
    }

    public RequestParamsBuilder setTimeout(String timeout)
    {
        this.timeout = timeout;
        return this;
    }

    /**
     * Build a {@link RequestInfo}
     */
    public RequestInfo build()
    {
        return new RequestInfo(this);
    }
}
