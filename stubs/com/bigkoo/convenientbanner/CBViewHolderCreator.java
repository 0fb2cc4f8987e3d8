// Stand-in for the banner widget's holder factory: makes one holder per banner page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
