/*
 * Holds size freshly built AppItemViewHolder objects, so every slot is non-null. A size of zero
 * gives an empty array.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

class AppItemViewHolderArray {

    public AppItemViewHolder[] holders;

    public AppItemViewHolderArray(int size) {
        holders = new AppItemViewHolder[size];
        for (int i=0; i<size; i++) {
            holders[i] = new AppItemViewHolder();
        }
    }


}
