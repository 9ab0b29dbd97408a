package com.SyraLor;

import com.SyraLor.backend.BackendServer;

import org.junit.After;
import org.junit.Before;

/** A test against a fresh backend stand-in, with the sample client signed in. */
public abstract class WithBackend {
    protected BackendServer backend;

    @Before
    public void startBackendAndSignIn() throws Exception {
        backend = TestApp.startBackend();
        TestApp.signIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
