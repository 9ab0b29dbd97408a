package com.SyraLor;

import com.SyraLor.backend.BackendServer;

import org.junit.After;
import org.junit.Before;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** A test against a fresh backend stand-in, with the sample client signed in. */
public abstract class WithBackend {
    protected BackendServer backend;

    @Before
    public void startBackendAndSignIn() throws Exception {
        // Each test gets a fresh server, so edits saved in one test never reach the next.
        backend = TestApp.startBackend();
        TestApp.signIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the backend anew on a copy of its data with the given text replaced, and points the app at it. */
    protected void restartBackendWith(String text, String replacement) throws Exception {
        // The old server stops before the new one starts.
        backend.stop();
        String data = new String(Files.readAllBytes(BackendServer.DATA), StandardCharsets.UTF_8);
        Path edited = Files.createTempFile("data", ".json");
        // Every occurrence is replaced. A text that is not found leaves the data as it was, with
        // no error.
        Files.write(edited, data.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        backend = new BackendServer(edited);
        System.setProperty("BASE_URL", backend.baseUrl());
    }
}
