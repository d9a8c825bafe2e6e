// Stand-in for Google Analytics' HitBuilders (see GoogleAnalytics): each builder makes the parameter
// map of one hit, under the measurement protocol's parameter names.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            // The keys here are the bare protocol parameter names, while the library's builders
            // store them with a leading ampersand, such as "&t" and "&ec".
            Map<String, String> hit = new HashMap<>();
            hit.put("t", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("ea", action);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class TimingBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public TimingBuilder() {
            hit.put("t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            hit.put("utc", category);
            return this;
        }

        public TimingBuilder setValue(long value) {
            hit.put("utt", String.valueOf(value));
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            hit.put("utv", variable);
            return this;
        }

        public TimingBuilder setLabel(String label) {
            hit.put("utl", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
