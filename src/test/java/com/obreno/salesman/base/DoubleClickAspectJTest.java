package com.obreno.salesman.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import com.obreno.salesman.HostRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The double-click guard, reached as the woven click listeners reach it. */
@RunWith(HostRunner.class)
public class DoubleClickAspectJTest {

    private static void click(AtomicInteger runs) throws Throwable {
        AroundClosure closure = new AroundClosure(new Object[]{Factory.makeJP(null, null, null)}) {
            @Override
            public Object run(Object[] args) {
                runs.incrementAndGet();
                return null;
            }
        };
        DoubleClickAspectJ.aspectOf().onItemClickListener(closure.linkClosureAndJoinPoint(69648));
    }

    @Test
    public void letsOneClickThroughAndDropsARepeatInsideTheWindow() throws Throwable {
        // the aspect is one per process: forget an earlier test's click (its clock started anew)
        ReflectionHelpers.setField(DoubleClickAspectJ.aspectOf(), "lastClickTime", 0L);
        AtomicInteger runs = new AtomicInteger();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(runs);
        click(runs);
        assertEquals(1, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(runs);
        assertEquals(2, runs.get());
    }
}
