/*
 * The game's Activity: shows the OpenGLRenderer and passes pause, resume, back and destroy to
 * ApplicationData.
 */
package com.dormerix.jewelclashppd;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.OpenGLRenderer;
import dormerix.system.SoundEngine;

public class AppActivity extends Activity
{
  public OpenGLRenderer renderer;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Each onCreate points these static engine holders at the new activity, so a recreated
    // activity replaces the old reference.
    ApplicationData.m_AppActivity = this;
    CGSoundSystem.m_AppActivity = this;
    SoundEngine.m_AppActivity = this;
    FileManager.m_Context = this;
    InternalStorage.m_Context = this;
    ApplicationData.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    renderer = new OpenGLRenderer(this);
    setContentView(renderer);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    ApplicationData.pauseApp();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Losing focus does nothing here; pausing comes only through onPause.
    if (hasFocus)
      ApplicationData.resumeApp(true);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Without focus yet, false is passed; when focus arrives, onWindowFocusChanged calls
    // resumeApp(true), so one return can reach resumeApp twice.
    ApplicationData.resumeApp(hasWindowFocus());
  }

  @Override
  public void onBackPressed()
  {
    // super is not called, so the default finish does not happen; ApplicationData decides what
    // back does.
    ApplicationData.backPressed();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Skips destroyApp when m_bDestroyApp is already set.
    if (!ApplicationData.m_bDestroyApp)
      ApplicationData.destroyApp(true);
  }
}
