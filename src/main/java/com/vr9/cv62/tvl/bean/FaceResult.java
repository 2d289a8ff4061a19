/*
 * Models a face detection reply as nested plain objects: the top level holds an error code and
 * message, a log id, a timestamp, a cached value and a ResultBean. ResultBean holds a face count
 * and a list of FaceListBean, one per face, each with a token, a probability, a LocationBean box,
 * an AngleBean of yaw, pitch and roll, and type and shape beans that each pair a type string with
 * a probability. Nothing links face_num to the size of face_list, so loops should be sized by the
 * list and check it for null. Every nested class is static, so each level can be built without its
 * parent.
 */
package com.vr9.cv62.tvl.bean;

import java.util.List;

public class FaceResult {

    /**
     * Stays null until set, so check it before reading any faces.
     */
    public ResultBean result;
    public int error_code;
    public String error_msg;
    /**
     * log_id is a long, so ids past the int range are kept whole, while timestamp and cached are
     * ints.
     */
    public long log_id;
    public int timestamp;
    public int cached;

    public int getCached() {
        return cached;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLog_id() {
        return log_id;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setCached(int cached) {
        this.cached = cached;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested holder for the face count and the per-face list.
     */
    public static class ResultBean {

        /**
         * A separate int from face_list; the two are never checked against each other.
         */
        public int face_num;
        /**
         * Null until set and kept by reference, so changes to the list through the getter show up
         * here.
         */
        public List<FaceListBean> face_list;

        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public int getFace_num() {
            return face_num;
        }

        public void setFace_list(List<FaceListBean> face_list) {
            this.face_list = face_list;
        }

        public void setFace_num(int face_num) {
            this.face_num = face_num;
        }

        /**
         * One detected face; its sub-objects each stay null until their setters are called.
         */
        public static class FaceListBean {

            public String face_token;
            public LocationBean location;
            public double face_probability;
            public AngleBean angle;
            public FaceTypeBean face_type;
            public FaceShapeBean face_shape;

            public AngleBean getAngle() {
                return angle;
            }

            public double getFace_probability() {
                return face_probability;
            }

            public FaceShapeBean getFace_shape() {
                return face_shape;
            }

            public String getFace_token() {
                return face_token;
            }

            public FaceTypeBean getFace_type() {
                return face_type;
            }

            public LocationBean getLocation() {
                return location;
            }

            public void setAngle(AngleBean angle) {
                this.angle = angle;
            }

            public void setFace_probability(int face_probability) {
                this.face_probability = face_probability;
            }

            public void setFace_shape(FaceShapeBean face_shape) {
                this.face_shape = face_shape;
            }

            public void setFace_token(String face_token) {
                this.face_token = face_token;
            }

            public void setFace_type(FaceTypeBean face_type) {
                this.face_type = face_type;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            /**
             * Bounding box of one face.
             */
            public static class LocationBean {

                /**
                 * left and top are doubles while width, height and rotation are ints, so an edge
                 * worked out as left plus width is a double; for example, left 10.5 and width 100
                 * give a right edge of 110.5.
                 */
                public double left;
                public double top;
                public int width;
                public int height;
                public int rotation;

                public int getHeight() {
                    return height;
                }

                public double getLeft() {
                    return left;
                }

                public int getRotation() {
                    return rotation;
                }

                public double getTop() {
                    return top;
                }

                public int getWidth() {
                    return width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setLeft(double left) {
                    this.left = left;
                }

                public void setRotation(int rotation) {
                    this.rotation = rotation;
                }

                public void setTop(double top) {
                    this.top = top;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }

            /**
             * Three independent doubles; no range or unit is enforced here.
             */
            public static class AngleBean {

                public double yaw;
                public double pitch;
                public double roll;

                public double getPitch() {
                    return pitch;
                }

                public double getRoll() {
                    return roll;
                }

                public double getYaw() {
                    return yaw;
                }

                public void setPitch(double pitch) {
                    this.pitch = pitch;
                }

                public void setRoll(double roll) {
                    this.roll = roll;
                }

                public void setYaw(double yaw) {
                    this.yaw = yaw;
                }
            }

            /**
             * A type string paired with a probability double, both stored as given.
             */
            public static class FaceTypeBean {

                public String type;
                public double probability;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(double probability) {
                    this.probability = probability;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Same shape as FaceTypeBean, with its own type and probability kept separately.
             */
            public static class FaceShapeBean {

                public String type;
                public double probability;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(double probability) {
                    this.probability = probability;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }


        }
    }
}
