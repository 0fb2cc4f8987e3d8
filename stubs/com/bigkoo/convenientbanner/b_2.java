// Stand-in for the banner widget's holder factory as some callers write it (b_2 with a()): the same as CBViewHolderCreator.
package com.bigkoo.convenientbanner;

public abstract class b_2 implements CBViewHolderCreator<Object> {

    public abstract Object a();

    @Override
    public Object createHolder() {
        return a();
    }
}
