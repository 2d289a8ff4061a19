package app.ad.callback;

/**
 * 模板和首页轮播图通用的回调
 */
public interface OnItemClickListener {
    /**
     * item点击事件
     * @param position 位置
     */
    void onItemClick(int position);
}
