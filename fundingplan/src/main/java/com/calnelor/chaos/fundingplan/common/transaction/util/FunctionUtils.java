/*
 * Calls a functional-interface handler whose type is chosen by the number of arguments. With no
 * arguments it is used as a Supplier or Runnable, with one as a Function or Consumer, and with two
 * as a BiFunction. The array overloads copy the parameters into a list and then use the same
 * dispatch as the list overloads.
 */
package com.calnelor.chaos.fundingplan.common.transaction.util;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class FunctionUtils {


    public static Object callFunction(Object handler,Object[] parameters){
        List<Object> args = Lists.newArrayList(parameters);
        // Lets array callers share the list dispatch, so there is one set of count rules.
        return callFunction(handler,args);
    }

    public static Object callFunction(Object handler,List args){
        // The handler's type is inferred only from the argument count. For example, two arguments
        // cast the handler to BiFunction, and a handler of another type fails with
        // ClassCastException.
        switch (args.size()){
            case 0:
                Supplier supplier = (Supplier) handler;
                return supplier.get();
            case 1:
                Function function = (Function) handler;
                return function.apply(args.get(0));
            case 2:
                BiFunction biFunction = (BiFunction) handler;
                return biFunction.apply(args.get(0), args.get(1));
            default:
                // Three or more arguments are rejected here. The message holds the handler and the
                // argument list.
                throw new IllegalArgumentException(handler+":"+args);
        }
    }

    public static void callConsumer(Object handler,Object[] parameters){
        List<Object> args = Lists.newArrayList(parameters);
        callConsumer(handler,args);
    }

    public static void callConsumer(Object handler,List args){
        // The count rules are the same as in callFunction, but results are discarded. Any list
        // with two or more arguments is rejected.
        switch (args.size()){
            case 0:
                Runnable runnable = (Runnable) handler;
                runnable.run();
                return;
            case 1:
                Consumer consumer = (Consumer) handler;
                consumer.accept(args.get(0));
                return;
            default:
                throw new IllegalArgumentException(handler+":"+args);
        }
    }
}
