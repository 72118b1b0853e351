package com.calvevan.yfoo.nativesecurity;


/**
 * 往线程内插入 Runnable 对象实现执行native的run方法
 * 原理是 Thread 有 target 属性，仅需要运行 start 方法即可启动在这里写的 run 方法，
 */
public class SecurityRunnable implements Runnable {

    /**
     * Only the constructor assigns ptr; no Java code here reads it.
     */
    private long ptr; //c 回调函数的长整型指针

    public SecurityRunnable(long ptr) {
        this.ptr = ptr;
    }

    //由c实现的 run 方法
    @Override
    public native void run();
}
