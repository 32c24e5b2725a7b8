/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.seldarix.operator.event;

public class FinishActivityEvent  {
    public FinishActivityEvent(){

    }
}
