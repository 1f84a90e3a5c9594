/*
 * Single-method callback; implementers put the action to run in call().
 */
package cn.jzvd;

public interface ah {

    void call();
}
