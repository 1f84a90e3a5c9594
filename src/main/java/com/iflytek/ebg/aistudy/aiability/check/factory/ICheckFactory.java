/*
 * Contract for turning a CheckRequest into an ICheck that performs checks.
 */
package com.iflytek.ebg.aistudy.aiability.check.factory;

import com.iflytek.ebg.aistudy.aiability.check.CheckRequest;

public interface ICheckFactory {
    ICheck getCheck(CheckRequest request);
}
