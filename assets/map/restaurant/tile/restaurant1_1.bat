]HIS@WVLJK@KFJALKBpqc/HDUS@WVLJKJWL@KQDQLJKJWQMJBJKDIRLAQMM@LBMQQLI@RLAQMQLI@M@LBMQ/QLI@V@QCLWVQBLAKDH@FJIJWVQLI@RLAQMQLI@M@LBMQQLI@FJPKQFJIPHKV/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/
QLI@V@Q/LHDB@ID\@WKDH@LHDB@LHDB@VJPWF@


Q@]QPW@
W@VQDPWDKQzRLAQMM@LBMQ

LHDB@ID\@W/ID\@WKDH@VUILF@VRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/
HDU/