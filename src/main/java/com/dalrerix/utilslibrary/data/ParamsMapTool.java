package com.dalrerix.utilslibrary.data;

/**
 * Handed to addParams beside the parameter map.
 */
public class ParamsMapTool {
}
