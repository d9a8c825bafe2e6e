// Stand-in for the Getui push SDK's command result message. The stand-in sends no commands, so none is
// ever delivered.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
