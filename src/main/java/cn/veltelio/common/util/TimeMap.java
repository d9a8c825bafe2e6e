package cn.veltelio.common.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Times (as TrackUtils gives them) kept by name, safe to use from any thread.
 */
public class TimeMap extends ConcurrentHashMap<String, String> {
}
