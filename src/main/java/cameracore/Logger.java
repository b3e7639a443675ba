package cameracore;

public final class Logger {
}
