package com.bellerix.yplan.event;

/**
 * Posted by the guide's start button before MainActivity opens; GuideActivity closes itself on
 * it. Has no fields.
 */
public class GuideFinishedEvent {
}
