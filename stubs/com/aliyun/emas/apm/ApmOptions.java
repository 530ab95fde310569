/*
 * Collects APM start settings: each builder setter stores one value and returns the builder for
 * chaining, and build copies the values into final fields with its own list of the added
 * components.
 */
package com.aliyun.emas.apm;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Aliyun EMAS APM's start options (not served by any registry): holds what the
 * builder is given.
 */
public final class ApmOptions {
    final Application application;
    final String appKey;
    final String appSecret;
    final List<Class<?>> components;
    final String userNick;
    final String userId;

    private ApmOptions(Builder builder) {
        application = builder.application;
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        components = new ArrayList<>(builder.components);
        userNick = builder.userNick;
        userId = builder.userId;
    }

    public static final class Builder {
        private Application application;
        private String appKey;
        private String appSecret;
        private final List<Class<?>> components = new ArrayList<>();
        private String userNick;
        private String userId;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder addComponent(Class<?> component) {
            components.add(component);
            return this;
        }

        public Builder setUserNick(String userNick) {
            this.userNick = userNick;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ApmOptions build() {
            return new ApmOptions(this);
        }
    }
}
