package com.ixtetia.helperplaceapp;

import android.app.Activity;

import com.ixtetia.helperplaceapp.activity.HomeActivity;

import org.junit.Test;

/**
 * The start: the launcher opens SplashActivity (through the real IxteTiaApplication and manifest)
 * with the replacement server running; the app loads its master data and routes a new user on.
 * Prints the screen it reached and the texts it shows. Run with the README's start command.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        Activity screen = startApp(HomeActivity.class);
        idle(500);
        System.out.println("Server: " + server().baseUrl());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(texts(screen).replaceAll("(?m)^", "  "));
    }
}
