package com.dalrerix.applibrary.mvp.common;

/**
 * Base of the app's helper that routes answers to presenters.
 */
public class CommonPresenterHelper {
}
