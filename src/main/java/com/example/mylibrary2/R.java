package com.example.mylibrary2;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_dialog_info = 2131165409;

    private drawable() {
    }
  }

  public static final class id {
    public static int textView = 2131231182;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_deep = 2131427356;

    private layout() {
    }
  }

  public static final class raw {
    public static int pushsound = 2131623937;

    public static int ringing_short = 2131623938;

    private raw() {
    }
  }
}
