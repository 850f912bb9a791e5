package com.rennerix.data.generated;

import a.a.a.f;

import java.util.Date;

/**
 * Column properties of entity TopicFollow.
 */
public class MyFollowedTopicDao$Properties {
    /**
     * The first arguments equal column positions 0 to 5 in createTable. Only the key entry,
     * topicId, passes true.
     */
    public final static f idProperty = new f(0, Long.class, "id", true, "topicId");//primary key
    public final static f topicNameProperty = new f(1, String.class, "topicName", false, "TOPIC_NAME");
    public final static f followNumProperty = new f(2, Integer.class, "followNum", false, "FOLLOW_NUM");
    public final static f followTimeProperty = new f(3, Date.class, "followTime", false, "FOLLOW_TIME");
    public final static f memberIdProperty = new f(4, Long.class, "memberId", false, "MEMBER_ID");
    public final static f sequenseProperty = new f(5, Integer.class, "sequence", false, "SEQUENCE");
}
