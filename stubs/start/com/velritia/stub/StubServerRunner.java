// Runs the app under Robolectric (the tests and the start command) with the stand-in server
// started first, in this JVM, so the app's settings point at it before the app starts.
package com.velritia.stub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class StubServerRunner extends RobolectricTestRunner {

    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.ensureStarted();
    }

    /**
     * The server's classes are shared with the app's sandbox, so a test sees the same server
     * (e.g. the SMS code it sent).
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.velritia.stub")
                .build();
    }
}
