-- Lists of the personal profile, read by OrganDao and LocalNameLoadTask: industries, body parts
-- with their words by sex ('male' or 'female'), and figures by sex.
CREATE TABLE industry (name TEXT);
INSERT INTO industry VALUES ('互联网'), ('金融'), ('教育'), ('医疗'), ('设计'), ('媒体');

CREATE TABLE organs (body_parts TEXT, sex TEXT, title TEXT);
INSERT INTO organs VALUES
  ('眼睛', 'male', '深邃'), ('眼睛', 'male', '有神'),
  ('笑容', 'male', '阳光'), ('笑容', 'male', '爽朗'),
  ('眼睛', 'female', '明亮'), ('眼睛', 'female', '水灵'),
  ('笑容', 'female', '甜美'), ('笑容', 'female', '温柔'),
  ('长发', 'female', '乌黑'), ('长发', 'female', '飘逸');

CREATE TABLE figure (name TEXT, sex TEXT);
INSERT INTO figure VALUES
  ('健壮', 'male'), ('匀称', 'male'), ('偏瘦', 'male'), ('微胖', 'male'),
  ('苗条', 'female'), ('匀称', 'female'), ('丰满', 'female'), ('娇小', 'female');
