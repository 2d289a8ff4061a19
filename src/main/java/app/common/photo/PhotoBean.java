package app.common.photo;

/**
 * One tile of a photo grid. The screens set the tip flag (under three names) on the camera tile
 * only; selectState 1 marks the picked photo.
 */
public class PhotoBean {
    public String path;
    public int selectState;
    public int type;
    public boolean tipVisible;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImage() {
        return path;
    }

    public void setName(String name) {
        this.path = name;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTipVisible() {
        return tipVisible;
    }

    public void setImgType(boolean imgType) {
        this.tipVisible = imgType;
    }

    public void setSelected(boolean selected) {
        this.tipVisible = selected;
    }

    public void setChecked(boolean checked) {
        this.tipVisible = checked;
    }
}
